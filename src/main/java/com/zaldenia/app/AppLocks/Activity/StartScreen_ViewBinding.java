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

/**
 * Connects StartScreen's annotated fields and click handlers to the views in its layout. unbind()
 * releases them, and this instance can be unbound once only.
 */
public class StartScreen_ViewBinding implements Unbinder {
  private StartScreen target;

  /**
   * Each clickable view is kept here so unbind() can take its listener off again.
   */
  private View view2131230787;

  private View view2131230757;

  private View view2131230760;

  private View view2131230763;

  private View view2131230766;

  private View view2131230769;

  private View view2131230772;

  private View view2131230775;

  private View view2131230778;

  private View view2131230781;

  private View view2131230784;

  @UiThread
  public StartScreen_ViewBinding(StartScreen target) {
    // Searches the whole window's decor view, so the layout must already be set. onCreate calls
    // bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartScreen_ViewBinding(final StartScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and names the field or method in
    // the message.
    target.textViewl = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textViewl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear1, "method 'onClear'");
    view2131230787 = view;
    // A debouncing listener ignores a further click that arrives before its re-enable post runs,
    // so a fast double tap enters a single digit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn00, "method 'onClick'");
    view2131230757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws if the clicked view is not a Button, because onClick takes a Button.
        // Every digit key in the layout must therefore be a Button.
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn11, "method 'onClick'");
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn22, "method 'onClick'");
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn33, "method 'onClick'");
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn44, "method 'onClick'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn55, "method 'onClick'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn66, "method 'onClick'");
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn77, "method 'onClick'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn88, "method 'onClick'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn99, "method 'onClick'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // List order follows the annotation, so btn_clear1 is the eleventh entry.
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
    // dot_11 through dot_44 become indices 0 to 3. The activity relies on this order to light dots
    // left to right.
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
    // A second call finds target null and throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewl = null;
    target.btnNumPads = null;
    target.dots = null;

    // Detaching the listeners drops their anonymous classes, which hold the activity, so the views
    // no longer keep it alive.
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230757.setOnClickListener(null);
    view2131230757 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
