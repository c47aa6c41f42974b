package app.di;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

/** Makes a view model when its store holds none yet (what a view model factory is given). */
public interface ViewModelInitializer<VM extends ViewModel> extends Function0<VM> {
}
