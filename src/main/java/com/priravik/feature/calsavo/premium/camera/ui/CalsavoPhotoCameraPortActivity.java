package com.priravik.feature.calsavo.premium.camera.ui;

import app.ui2.CalsavoPhotoCameraContainerActivity;

/** The premium wallet's photo camera held in portrait orientation (the manifest's screenOrientation). */
public final class CalsavoPhotoCameraPortActivity extends CalsavoPhotoCameraContainerActivity {
}
