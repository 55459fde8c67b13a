/*
 * Connects StartScreen's annotated fields and click methods to its layout views; ButterKnife.bind
 * finds this class for the activity and calls its constructor. The constructor looks up each view
 * by id and fails if any is missing. It assigns textView, btnNumPads and dots on the target, and
 * gives btn_clear1 and the ten digit buttons debouncing listeners that call onClear or onClick.
 * Each clickable view is kept in its own field so unbind can detach its listener. unbind works
 * once: it nulls the target's bound fields, removes every listener and drops the view references.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.app.AppLocks.R;

public class StartScreen_ViewBinding implements Unbinder {
  /**
   * The screen being bound. unbind sets it to null, which also marks the binding as already
   * cleared.
   */
  private StartScreen target;

  /**
   * Views that received listeners, held only so unbind can remove them.
   */
  private View btnClear1View;

  private View btn00View;

  private View btn11View;

  private View btn22View;

  private View btn33View;

  private View btn44View;

  private View btn55View;

  private View btn66View;

  private View btn77View;

  private View btn88View;

  private View btn99View;

  @UiThread
  public StartScreen_ViewBinding(StartScreen target) {
    // The activity form binds against the window's decor view, so every id is searched in the
    // screen's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartScreen_ViewBinding(final StartScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException mentioning "field 'textView'" if the
    // id is absent or the view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear1, "method 'onClear'");
    btnClear1View = view;
    // DebouncingOnClickListener drops a click that arrives in the same frame as a click already
    // handled on any debounced view, so two quick taps cannot both reach onClear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn00, "method 'onClick'");
    btn00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to the Button parameter that onClick declares, throwing
        // with the given method and parameter names if the view is another type. onClick then
        // reads the button's id to pick the digit.
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn11, "method 'onClick'");
    btn11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn22, "method 'onClick'");
    btn22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn33, "method 'onClick'");
    btn33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn44, "method 'onClick'");
    btn44View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn55, "method 'onClick'");
    btn55View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn66, "method 'onClick'");
    btn66View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn77, "method 'onClick'");
    btn77View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn88, "method 'onClick'");
    btn88View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn99, "method 'onClick'");
    btn99View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // btn_clear1 is looked up a second time here. The list follows the @BindViews order, with
    // btn00 at index 0 and the clear key at index 10.
    target.btnNumPads = Utils.listOf(
        Utils.findRequiredView(source, R.id.btn00, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn11, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn22, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn33, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn44, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn55, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn66, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn77, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn88, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn99, "field 'btnNumPads'"), 
        Utils.findRequiredView(source, R.id.btn_clear1, "field 'btnNumPads'"));
    // Index i of dots is the i-th PIN position, which setDotImagesState and resetDotImagesState
    // rely on: dot_11 is index 0 and dot_44 is index 3.
    target.dots = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.dot_11, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dot_22, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dot_33, "field 'dots'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.dot_44, "field 'dots'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    StartScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so a second unbind throws instead of
    // repeating it.
    this.target = null;

    target.textView = null;
    target.btnNumPads = null;
    target.dots = null;

    // Removing the listeners stops a later tap on a retained view from calling into the destroyed
    // screen.
    btnClear1View.setOnClickListener(null);
    btnClear1View = null;
    btn00View.setOnClickListener(null);
    btn00View = null;
    btn11View.setOnClickListener(null);
    btn11View = null;
    btn22View.setOnClickListener(null);
    btn22View = null;
    btn33View.setOnClickListener(null);
    btn33View = null;
    btn44View.setOnClickListener(null);
    btn44View = null;
    btn55View.setOnClickListener(null);
    btn55View = null;
    btn66View.setOnClickListener(null);
    btn66View = null;
    btn77View.setOnClickListener(null);
    btn77View = null;
    btn88View.setOnClickListener(null);
    btn88View = null;
    btn99View.setOnClickListener(null);
    btn99View = null;
  }
}
