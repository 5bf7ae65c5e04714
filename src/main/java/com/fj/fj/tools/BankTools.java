/*
 * Maps a bank code string to the drawable resource id of that bank's icon, by exact comparison
 * against a fixed list of fifteen codes.
 */
package com.fj.fj.tools;

import com.fj.fj.R;

public class BankTools {
    /**
     * Calling equals on each literal means a null code matches nothing and falls through to 0
     * instead of throwing; matching is case-sensitive, so "boc" also returns 0.
     */
    public static int getBankIcon(String code) {
        if ("BOC".equals(code)) {
            return R.mipmap.zg;
        }
        if ("CIB".equals(code)) {
            return R.mipmap.xy;
        }
        if ("CITIC".equals(code)) {
            return R.mipmap.zx;
        }
        if ("PAB".equals(code)) {
            return R.mipmap.pa;
        }
        if ("SHB".equals(code)) {
            return R.mipmap.sh;
        }
        if ("SPDB".equals(code)) {
            return R.mipmap.pf;
        }
        if ("ICBC".equals(code)) {
            return R.mipmap.gs;
        }
        if ("ABC".equals(code)) {
            return R.mipmap.nh;
        }
        if ("CCB".equals(code)) {
            return R.mipmap.jh;
        }
        if ("BCOM".equals(code)) {
            return R.mipmap.jt;
        }
        if ("CEB".equals(code)) {
            return R.mipmap.gd;
        }
        if ("PSBC".equals(code)) {
            return R.mipmap.yz;
        }
        if ("CMBC".equals(code)) {
            return R.mipmap.ms;
        }
        if ("CMB".equals(code)) {
            return R.mipmap.zs;
        }
        if ("GDB".equals(code)) {
            return R.mipmap.gf;
        }
        // Android never issues 0 as a resource id, so callers can test for it to skip or replace
        // the icon.
        return 0;
    }



}
