package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class HomeFragmentJudgeCode2 implements NetTools.JudgeCode {
  private final Object owner;

  public HomeFragmentJudgeCode2(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void succ(String result) {
    ((HomeFragment)this.owner).onHomeBidResult(result);
  }
}
