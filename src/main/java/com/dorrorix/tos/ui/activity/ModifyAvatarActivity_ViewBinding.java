/*
 * Binds the avatar ImageView to mIvAvatar and attaches debouncing click listeners that call
 * onFromAlbumClicked and onTakePhotoClicked. unbind clears the field and both listeners, and it
 * throws IllegalStateException if called a second time.
 */
package com.dorrorix.tos.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dorrorix.tos.R;

public class ModifyAvatarActivity_ViewBinding<T extends ModifyAvatarActivity> implements Unbinder {
  protected T target;

  /**
   * Both clicked views are kept only so that unbind can remove their listeners.
   */
  private View fromAlbumView;
  private View takePhotoView;

  public ModifyAvatarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
    view = finder.findRequiredView(source, R.id.fromAlbum, "method 'onFromAlbumClicked'");
    fromAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromAlbumClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.takePhoto, "method 'onTakePhotoClicked'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;

    fromAlbumView.setOnClickListener(null);
    fromAlbumView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;

    this.target = null;
  }
}
