package com.priravik;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

/** Result launchers a screen registers while it is created. */
public final class Launchers {
    private Launchers() {
    }

    /** A launcher that starts an activity for the fragment; its result is not read. */
    public static ActivityResultLauncher<Intent> register(Fragment fragment) {
        return fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }
}
