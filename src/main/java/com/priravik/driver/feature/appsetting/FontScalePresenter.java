package com.priravik.driver.feature.appsetting;

import com.priravik.driver.data.repository.settings.FontScaleRepository;

/** Loads the stored font scale into the screen and stores the one the driver chooses. */
public class FontScalePresenter {
    private final FontScaleContract view;
    private final FontScaleRepository repository;

    public FontScalePresenter(FontScaleContract view, FontScaleRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void loadFontScale() {
        view.applyScale(repository.getFontScale());
    }

    public void saveFontScale(float scale) {
        repository.setFontScale(scale);
        view.onSave();
    }
}
