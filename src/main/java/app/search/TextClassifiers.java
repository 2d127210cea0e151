package app.search;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public abstract class TextClassifiers {

  // Falls back to the no-op classifier when the system service is missing.
  public static TextClassifier textClassifierOf(TextView textView) {
    TextClassificationManager tcm = textView.getContext().getSystemService(TextClassificationManager.class);
    // getSystemService may return null, so callers always get a classifier and never null.
    if (tcm != null) {
      return tcm.getTextClassifier();
    }
    return TextClassifier.NO_OP;
  }
}
