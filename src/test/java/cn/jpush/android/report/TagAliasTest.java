/*
 * Checks TagAliasHelper and TagAliasValidator: which tags and aliases are accepted, how invalid
 * tags are dropped from a joined request, and how many requests are sent before the rate limit
 * stops them.
 */
package cn.jpush.android.report;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import cn.jpush.android.api.ApiConstants;
import cn.jpush.android.util.TagAliasValidator;
import cn.jpush.packet.TagAliasPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TagAliasTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tagsAndAliasesAreWordsOfAtMostFortyCharacters() {
        // A tag may mix letters, CJK characters, digits and underscores; a space, or a length of
        // 41 characters, makes it invalid.
        assertTrue(TagAliasValidator.isValidTag("vip_会员2"));
        assertFalse(TagAliasValidator.isValidTag("two words"));
        assertFalse(TagAliasValidator.isValidTag(new String(new char[41]).replace('\0', 'a')));
        // An empty alias passes with 0 and a hyphen gives ERROR_INVALID_ALIAS; a single bad tag in
        // a set fails the whole set.
        assertEquals(0, TagAliasValidator.checkAlias(""));
        assertEquals(ApiConstants.ERROR_INVALID_ALIAS, TagAliasValidator.checkAlias("a-b"));
        assertEquals(ApiConstants.ERROR_INVALID_TAGS, TagAliasValidator.checkTags(new HashSet<>(Arrays.asList("ok", "not ok"))));
        // invalid tags are left out of the joined request (its separator is a blank hidden value)
        assertEquals("ab", TagAliasHelper.joinTags(new LinkedHashSet<>(Arrays.asList("a", "c d", "b"))));
    }

    @Test
    public void noMoreThanTenRequestsAreSentInTenSeconds() {
        // The sender lambda collects each packet instead of sending it; the loop stops at the
        // first call that adds nothing, or after 20 calls.
        final List<TagAliasPacket> sent = new ArrayList<>();
        Bundle request = new Bundle();
        request.putString(TagAliasHelper.strings[21], "alias_1");
        int before;
        int calls = 0;
        do {
            before = sent.size();
            TagAliasHelper.handleRequest(app, request, (packet, timeoutMs) -> sent.add(packet));
            calls++;
        } while (sent.size() > before && calls < 20);
        // With at most ten packets allowed, the eleventh call at the latest adds nothing.
        assertTrue(calls <= 11);
        assertTrue(sent.size() <= 10);
    }
}
