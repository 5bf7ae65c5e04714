/*
 * Hands a successful NetTools result string to MainActivity's static onUrlsResult.
 */
package com.fj.fj.home;

import com.fj.fj.tools.NetTools;

final class MainActivityUrlsJudgeCode implements NetTools.JudgeCode {
  public MainActivityUrlsJudgeCode() {
  }

  @Override
  public final void succ(String result) {
    MainActivity.onUrlsResult(result);
  }
}
