/*
 * Assigns WebActivity's mRelWeb and mWebView from the given source in the constructor, and clears
 * them again in unbind.
 */
package com.dorrorix.tos.ui.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field names label that error.
    target.mRelWeb = finder.findRequiredViewAsType(source, R.id.rel_web, "field 'mRelWeb'", RelativeLayout.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelWeb = null;
    target.mWebView = null;

    this.target = null;
  }
}
