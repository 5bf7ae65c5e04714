/*
 * Receives the success result string of a NetTools request and hands it unchanged to the owning
 * HomeFragment's onBannerResult.
 */
package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class HomeFragmentBannerJudgeCode implements NetTools.JudgeCode {
  private final HomeFragment owner;

  public HomeFragmentBannerJudgeCode(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void succ(String result) {
    this.owner.onBannerResult(result);
  }
}
