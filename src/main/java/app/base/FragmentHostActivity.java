package app.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.priravik.R;

import com.priravik.driver.ui.fragments.BaseFragment;

/**
 * An activity whose only content is the one fragment {@link #createFragment} makes; it is made once, a recreated
 * activity gets its fragment back from the fragment manager.
 */
public abstract class FragmentHostActivity extends AppCompatActivity {

    public abstract BaseFragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_host_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_container, createFragment()).commit();
        }
    }
}
