/*
 * Installs a SeekBar change listener that forwards only progress changes to a three-argument
 * block, with progress and fromUser boxed.
 */
package viewhelpers;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class SeekBarKt {
    public static final void setOnProgressChanged(SeekBar seekBar, Function3 block) {
        Intrinsics.checkNotNullParameter(seekBar, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        // This replaces any listener already set on the SeekBar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // fromUser tells the block whether the change came from the user rather than from
                // code.
                block.invoke(seekBar, Integer.valueOf(progress), Boolean.valueOf(fromUser));
            }

            // Touch start and stop only check their argument and otherwise do nothing.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }
        });
    }
}
