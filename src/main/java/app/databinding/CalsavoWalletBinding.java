/*
 * Keeps the wallet card's views as fields, each looked up by id once when bind wraps an inflated
 * view. The button row and the status area are bindings of their own, and each searches only
 * inside its container, so callers reach views such as containerButtonsWallet.btnWithdraw through
 * them. getRoot of each binding gives back the view it wraps.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of calsavo_wallet: the wallet's title, sum, refresh, upgrade and support, its buttons and its status. */
public final class CalsavoWalletBinding implements ViewBinding {
    private final View root;
    public final View itemCalsavo;
    public final TextView tvCalsavoTitle;
    public final TextView tvCalsavoSum;
    public final ImageView ivRefresh;
    public final Button bUpgrade;
    public final Button bSupport;
    public final Buttons containerButtonsWallet;
    public final Status containerStatusCalsavo;

    /**
     * Every lookup runs here, so a binding's fields are fixed from the start. An id missing from
     * the layout leaves its field null.
     */
    private CalsavoWalletBinding(View root) {
        this.root = root;
        this.itemCalsavo = root.findViewById(R.id.itemCalsavo);
        this.tvCalsavoTitle = root.findViewById(R.id.tvCalsavoTitle);
        this.tvCalsavoSum = root.findViewById(R.id.tvCalsavoSum);
        this.ivRefresh = root.findViewById(R.id.ivRefresh);
        this.bUpgrade = root.findViewById(R.id.bUpgrade);
        this.bSupport = root.findViewById(R.id.bSupport);
        // This container and the status container must be in the layout, because Buttons and
        // Status look up their children inside them. If either is missing, that lookup fails.
        this.containerButtonsWallet = new Buttons(root.findViewById(R.id.containerButtonsWallet));
        this.containerStatusCalsavo = new Status(root.findViewById(R.id.containerStatusCalsavo));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CalsavoWalletBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CalsavoWalletBinding(rootView);
    }

    /** The wallet's buttons: withdraw, withdraw all, refill and delegate. */
    public static final class Buttons implements ViewBinding {
        private final View root;
        public final Button btnWithdraw;
        public final Button btnWithdrawAll;
        public final Button btnRefill;
        public final Button btnDelegate;

        /**
         * This constructor is package-private, so only bindings of this package make one. Its ids
         * are searched under this container only, not under the whole card.
         */
        Buttons(View root) {
            this.root = root;
            this.btnWithdraw = root.findViewById(R.id.btnWithdraw);
            this.btnWithdrawAll = root.findViewById(R.id.btnWithdrawAll);
            this.btnRefill = root.findViewById(R.id.btnRefill);
            this.btnDelegate = root.findViewById(R.id.btnDelegate);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /** The wallet's status: the plain text, or the error text with its icon. */
    public static final class Status implements ViewBinding {
        private final View root;
        public final TextView tvStatusText;
        public final TextView tvErrorStatusText;
        public final ImageView ivErrorInfo;

        /**
         * Like Buttons, this finds the plain text, the error text and the icon only under the
         * status container.
         */
        Status(View root) {
            this.root = root;
            this.tvStatusText = root.findViewById(R.id.tvStatusText);
            this.tvErrorStatusText = root.findViewById(R.id.tvErrorStatusText);
            this.ivErrorInfo = root.findViewById(R.id.ivErrorInfo);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
