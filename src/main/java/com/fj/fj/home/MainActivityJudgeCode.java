package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class MainActivityJudgeCode implements NetTools.JudgeCode {
  public MainActivityJudgeCode() {
  }

  @Override
  public final void succ(String result) {
    MainActivity._lambda$_com_fj_fj_home_MainActivity_3902(result);
  }
}
