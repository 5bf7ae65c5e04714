package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class MainActivityJudgeCode implements NetTools.JudgeCode {
  public MainActivityJudgeCode() {
  }

  @Override
  public final void succ(String result) {
    MainActivity.onUrlsResult(result);
  }
}
