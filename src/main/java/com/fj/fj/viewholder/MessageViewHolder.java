/*
 * Binds a Message row to its title and the date part of its create time. timeFormat keeps the
 * first ten characters, so a shorter create time throws.
 */
package com.fj.fj.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.bean.Message;
import com.fj.fj.tools.StringTools;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MessageViewHolder extends BaseViewHolder<Message> {
    private TextView title = $(R.id.title_tv);
    private TextView time = $(R.id.time_tv);

    public MessageViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(Message data) {
        super.setData(data);
        title.setText(data.getTitle());
        time.setText(StringTools.timeFormat(data.getCreateTime()));
    }
}
