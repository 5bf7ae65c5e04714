/*
 * Receives the success result string of a NetTools request and passes it unchanged to the owning
 * LoadingActivity's onLoginResult.
 */
package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class LoadingActivityLoginJudgeCode implements NetTools.JudgeCode {
  private final LoadingActivity owner;

  public LoadingActivityLoginJudgeCode(LoadingActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void succ(String result) {
    this.owner.onLoginResult(result);
  }
}
