package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class HomeFragmentJudgeCode1 implements NetTools.JudgeCode {
  private final Object owner;

  public HomeFragmentJudgeCode1(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void succ(String result) {
    ((HomeFragment)this.owner).onBannerResult(result);
  }
}
