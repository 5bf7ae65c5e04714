/*
 * Receives the success result string of a NetTools request and passes it unchanged to the owning
 * HomeFragment's onNoticeResult.
 */
package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class HomeFragmentNoticeJudgeCode implements NetTools.JudgeCode {
  private final HomeFragment owner;

  public HomeFragmentNoticeJudgeCode(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void succ(String result) {
    this.owner.onNoticeResult(result);
  }
}
