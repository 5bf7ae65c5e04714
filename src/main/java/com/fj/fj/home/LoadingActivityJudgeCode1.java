package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class LoadingActivityJudgeCode1 implements NetTools.JudgeCode {
  private final Object owner;

  public LoadingActivityJudgeCode1(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void succ(String result) {
    ((LoadingActivity)this.owner).onLoginResult(result);
  }
}
