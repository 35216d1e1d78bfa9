/*
 * Inflates or binds a file row layout: a LinearLayout root holding a name TextView and two
 * LinearLayout children for delete and download. bind looks up the three children in a fixed order
 * and builds the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing id. The root is exposed twice, as getRoot and as jixFileContainer.
 */
package dk.obmenex.jobindex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.obmenex.jobindex.R;

public final class JixFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jixFileContainer;

  @NonNull
  public final LinearLayout jixFileDelete;

  @NonNull
  public final LinearLayout jixFileDownload;

  @NonNull
  public final TextView jixFileName;

  private JixFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout jixFileContainer,
      @NonNull LinearLayout jixFileDelete, @NonNull LinearLayout jixFileDownload,
      @NonNull TextView jixFileName) {
    this.rootView = rootView;
    this.jixFileContainer = jixFileContainer;
    this.jixFileDelete = jixFileDelete;
    this.jixFileDownload = jixFileDownload;
    this.jixFileName = jixFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JixFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JixFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; the view is attached below when asked, so
    // bind always receives the row itself.
    View root = inflater.inflate(R.layout.jix_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JixFileBinding bind(@NonNull View rootView) {
    // Casting the root up front means a wrong root type fails with ClassCastException before any
    // missing-child message can be produced.
    LinearLayout jixFileContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookups run delete, download, then name; if delete and name are both absent, only the
      // delete id appears in the exception.
      LinearLayout jixFileDelete = ViewBindings.findChildViewById(rootView, R.id.jix_file_delete);
      if (jixFileDelete == null) {
        id = R.id.jix_file_delete;
        break missingId;
      }

      LinearLayout jixFileDownload = ViewBindings.findChildViewById(rootView, R.id.jix_file_download);
      if (jixFileDownload == null) {
        id = R.id.jix_file_download;
        break missingId;
      }

      TextView jixFileName = ViewBindings.findChildViewById(rootView, R.id.jix_file_name);
      if (jixFileName == null) {
        id = R.id.jix_file_name;
        break missingId;
      }

      return new JixFileBinding((LinearLayout) rootView, jixFileContainer, jixFileDelete,
          jixFileDownload, jixFileName);
    }
    // The labelled block is left only through a break, so id is always set by the failed lookup
    // when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
