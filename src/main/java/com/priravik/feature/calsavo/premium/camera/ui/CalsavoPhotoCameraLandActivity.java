package com.priravik.feature.calsavo.premium.camera.ui;

import app.ui2.CalsavoPhotoCameraContainerActivity;

/** The premium wallet's photo camera held in landscape orientation (the manifest's screenOrientation). */
public final class CalsavoPhotoCameraLandActivity extends CalsavoPhotoCameraContainerActivity {
}
