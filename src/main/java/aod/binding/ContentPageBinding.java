/*
 * Wraps the main layout's root and four required child views, two of which are include roots
 * rewrapped as TopBarBinding and ToolbarBinding. inflate uses the parent only for layout
 * parameters, never attaches through the inflater, and adds the view itself when asked. It then
 * hands the view to bind, which looks up each id in a fixed order and throws if any one is absent.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import aod.resources.AodResourceIds;
import resources.AodResourceLayouts;

/**
 * Holds views of the {@code main} layout.
 * <ul>
 * <li>{@link #headerBinding}</li>
 * <li>{@link #previewContainer}</li>
 * <li>{@link #bottomBarBinding}</li>
 * <li>{@link #listContainer}</li>
 * </ul>
 *
 */
public final class ContentPageBinding {
  private final ConstraintLayout rootView;

  public final TopBarBinding headerBinding;

  public final FrameLayout previewContainer;

  public final ToolbarBinding bottomBarBinding;

  public final FrameLayout listContainer;

  private ContentPageBinding(ConstraintLayout rootView,
      TopBarBinding headerBinding, FrameLayout previewContainer,
      ToolbarBinding bottomBarBinding, FrameLayout listContainer) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.previewContainer = previewContainer;
    this.bottomBarBinding = bottomBarBinding;
    this.listContainer = listContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates views of the {@code main} layout.
   */
  public static ContentPageBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates views of the {@code main} layout.
   */
  public static ContentPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(AodResourceLayouts.main, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The one-argument overload passes false, so
      // it never reaches this line.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds existing views of the {@code main} layout.
   */
  public static ContentPageBinding bind(View view) {
    // id always holds the last id looked up, so a failure message names the first view that was
    // missing.
    int id;

    id = AodResourceIds.header;
    View header = ViewBindings.findChildViewById(view, id);
    if (header != null) {
      // This bind runs before the remaining lookups, so it happens even when a later view turns
      // out to be missing.
      TopBarBinding headerBindingIncludeView = TopBarBinding.bind(header);

      id = AodResourceIds.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(view, id);
      if (previewContainer != null) {

        id = AodResourceIds.bottom_bar;
        View bottomBarBindingInclude = ViewBindings.findChildViewById(view, id);
        if (bottomBarBindingInclude != null) {
          ToolbarBinding bottomBarBinding = ToolbarBinding.bind(bottomBarBindingInclude);

          id = AodResourceIds.list_container;
          FrameLayout listContainer = ViewBindings.findChildViewById(view, id);
          if (listContainer != null) {
            // The root is cast only here, so a root that is not a ConstraintLayout fails with
            // ClassCastException after all four views are found.
            return new ContentPageBinding((ConstraintLayout) view, headerBindingIncludeView,
                previewContainer, bottomBarBinding, listContainer);
          }
        }
      }
    }

    // Example: if header is found but preview_container is absent, id still equals
    // preview_container, so the message reports that resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
