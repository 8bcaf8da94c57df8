/*
 * Creates the WeChatRoadbookAcitivity binding, which looks up its views in the given source and
 * attaches the button listener.
 */
package com.dorrorix.tos.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeChatRoadbookAcitivity_ViewBinder implements ViewBinder<WeChatRoadbookAcitivity> {
  @Override
  public Unbinder bind(Finder finder, WeChatRoadbookAcitivity target, Object source) {
    return new WeChatRoadbookAcitivity_ViewBinding<>(target, finder, source);
  }
}
