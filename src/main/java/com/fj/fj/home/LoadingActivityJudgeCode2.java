package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class LoadingActivityJudgeCode2 implements NetTools.JudgeCode {
  private final Object owner;

  public LoadingActivityJudgeCode2(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void succ(String result) {
    ((LoadingActivity)this.owner).onUserInfoResult(result);
  }
}
