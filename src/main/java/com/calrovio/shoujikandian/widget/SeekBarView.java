/*
 * Wraps a SeekBar inflated from a layout into this view. The bar is disabled, so the user can't
 * drag it and progress changes only from code. The max and progress values are kept in fields and
 * passed on to the bar.
 */
package com.calrovio.shoujikandian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.calrovio.shoujikandian.BaseLinearLayout;
import com.calrovio.shoujikandian.R;

public class SeekBarView extends BaseLinearLayout {
    private int maxProgress = 100;
    private int progress = 0;
    
    private SeekBar sb;
    
    public SeekBarView(Context context) {
        super(context);
        init(context);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context,
                R.layout.updatebar, this);
        
        sb = (SeekBar) view.findViewById(R.id.view_sb);
        sb.setMax(maxProgress);
        // Disabled so touches don't move the bar, which makes it a display-only progress
        // indicator.
        sb.setEnabled(false);
    }


    /**
     * @return the max
     */
    public int getMax() {
        return maxProgress;
    }

    /**
     * @param max the max to set
     */
    public void setMax(int max) {
        this.maxProgress = max;
        sb.setMax(max);
    }

    /**
     * @return the progress
     */
    public int getProgress() {
        // Reads the value back from the bar instead of the field, because SeekBar clamps progress
        // to 0..max. For example, with max 100, setProgress(150) makes this return 100.
        progress = sb.getProgress();
        return progress;
    }

    /**
     * @param progress the progress to set
     */
    public void setProgress(int progress) {
        this.progress = progress;
        sb.setProgress(progress);
    }
    
}
