/*
 * Receives the success result string of a NetTools request and passes it unchanged to the owning
 * LoadingActivity's onUserInfoResult, holding that activity meanwhile.
 */
package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class LoadingActivityUserInfoJudgeCode implements NetTools.JudgeCode {
  private final LoadingActivity owner;

  public LoadingActivityUserInfoJudgeCode(LoadingActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void succ(String result) {
    this.owner.onUserInfoResult(result);
  }
}
