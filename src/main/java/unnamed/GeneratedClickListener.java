package unnamed;

import android.view.View;

/** The click listener of a data-binding Impl: hands each click back to the binding with its id. */
public final class GeneratedClickListener implements View.OnClickListener {
    private final ClickHandler mListener;
    private final int mSourceId;

    public GeneratedClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
