/*
 * Wraps the preview layout, whose root is a RelativeLayout, and its one required child, a
 * PreviewRootLayout with id preview_root. inflate inflates without attaching, adds the view to the
 * parent when asked, and passes it to bind, which throws if the child is missing.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.oplus.aod.view.PreviewRootLayout;

import aod.resources.AodResourceIds;
import resources.AodResourceLayouts;

/**
 * Holds views of the {@code preview} layout.
 * <ul>
 * <li>{@link #previewRootLayout}</li>
 * </ul>
 *
 */
public final class PreviewPageBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since both hold the layout root.
   */
  public final RelativeLayout rootLayout;

  public final PreviewRootLayout previewRootLayout;

  private PreviewPageBinding(RelativeLayout rootView, RelativeLayout rootLayout,
      PreviewRootLayout previewRootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.previewRootLayout = previewRootLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates views of the {@code preview} layout.
   */
  public static PreviewPageBinding inflate(LayoutInflater inflater) {
    // No parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates views of the {@code preview} layout.
   */
  public static PreviewPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(AodResourceLayouts.preview, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds existing views of the {@code preview} layout.
   */
  public static PreviewPageBinding bind(View view) {
    int id;

    // Casting first means a root that is not a RelativeLayout fails here, before the child lookup.
    RelativeLayout rootLayout = (RelativeLayout) view;

    id = AodResourceIds.preview_root;
    PreviewRootLayout previewRootLayout = ViewBindings.findChildViewById(view, id);
    // A missing child becomes a NullPointerException whose message carries preview_root's full
    // resource name.
    if (previewRootLayout == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    }
    return new PreviewPageBinding((RelativeLayout) view, rootLayout, previewRootLayout);
  }
}
