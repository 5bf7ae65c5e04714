/*
 * Receives the success result string of a NetTools request and passes it unchanged to the owning
 * HomeFragment's onHomeBidResult.
 */
package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class HomeFragmentHomeBidJudgeCode implements NetTools.JudgeCode {
  private final HomeFragment owner;

  public HomeFragmentHomeBidJudgeCode(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void succ(String result) {
    this.owner.onHomeBidResult(result);
  }
}
