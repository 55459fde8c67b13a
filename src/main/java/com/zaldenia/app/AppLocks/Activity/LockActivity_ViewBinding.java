/*
 * Wires LockActivity's keypad layout to its handlers through ButterKnife. The constructor looks up
 * the clear button and ten digit buttons, and gives each a debounced click listener that calls
 * target.onClear() or target.onClick(Button). It also fills the activity's btnNumPads and dots
 * lists. Each view field keeps a button that received a listener, so unbind() can detach it later.
 * Construction must happen after the activity's layout is set, because every lookup is required,
 * and unbind() may be called only once; a second call throws.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.app.AppLocks.R;

public class LockActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound lists and click callbacks; unbind() sets this to null, and
     * that is how a repeated unbind is detected.
     */
    private LockActivity target;

    /**
     * Kept only so unbind() can remove its listener; the digit-button fields below serve the same
     * purpose.
     */
    private View btnClearView;
    private View btn0View;
    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;
    private View btn5View;
    private View btn6View;
    private View btn7View;
    private View btn8View;
    private View btn9View;

    @UiThread
    public LockActivity_ViewBinding(LockActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // window; setContentView must already have run, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockActivity_ViewBinding(final LockActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the id and the quoted binding
        // description when the id is absent, so a layout lacking any of these buttons fails at
        // bind time rather than later.
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClear'");
        btnClearView = view;
        // The debouncing listener ignores taps that arrive before its posted re-enable runs on the
        // main thread, so a quick double tap reaches onClear once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn0, "method 'onClick'");
        btn0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked View to Button and throws IllegalStateException
                // naming doClick and onClick if the view is of another type. All ten digit
                // listeners are identical, so onClick must tell the buttons apart from the Button
                // it receives.
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
        btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn3, "method 'onClick'");
        btn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn4, "method 'onClick'");
        btn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn5, "method 'onClick'");
        btn5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn6, "method 'onClick'");
        btn6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn7, "method 'onClick'");
        btn7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn8, "method 'onClick'");
        btn8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn9, "method 'onClick'");
        btn9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // List order follows argument order: indices 0 to 9 are btn0 to btn9 and index 10 is
        // btn_clear, so the clear button is in btnNumPads too even though it has its own listener.
        // The views are looked up again rather than reused from the fields, but the lookups return
        // the same instances.
        target.btnNumPads = Utils.listOf(
                Utils.findRequiredView(source, R.id.btn0, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn1, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn2, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn3, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn4, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn5, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn6, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn7, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn8, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn9, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn_clear, "field 'btnNumPads'"));
        // Four indicator dots, dot_1 at index 0 through dot_4 at index 3; findRequiredViewAsType
        // also throws if any of them is not an ImageView.
        target.dots = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'dots'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'dots'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dot_3, "field 'dots'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dot_4, "field 'dots'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        LockActivity target = this.target;
        // A null target means unbind() already ran. The check comes before any field is cleared,
        // so a second call fails without touching the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's list fields are nulled; the views themselves stay in the layout.
        target.btnNumPads = null;
        target.dots = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would otherwise keep the activity reachable through its view.
        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btn0View.setOnClickListener(null);
        btn0View = null;
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
        btn4View.setOnClickListener(null);
        btn4View = null;
        btn5View.setOnClickListener(null);
        btn5View = null;
        btn6View.setOnClickListener(null);
        btn6View = null;
        btn7View.setOnClickListener(null);
        btn7View = null;
        btn8View.setOnClickListener(null);
        btn8View = null;
        btn9View.setOnClickListener(null);
        btn9View = null;
    }
}
