/*
 * Wires the click handlers for the new-repair screen. `bind` looks up eleven required views in the
 * given source and attaches a separate debouncing listener to each. Each listener forwards the
 * click to one method on the activity. Both time fields go to `chooseTime` with the clicked view
 * as its argument, while every other listener calls a no-argument method. `bind` must run after
 * the layout holding these ids is present, because a view that cannot be found fails at lookup
 * time.
 */
package com.zennoria.repairhui.ui.manage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennoria.repairhui.R;

/**
 * The type parameter lets ButterKnife call this binder for `NewRepairActivity` or any subclass,
 * and every listener keeps the target only as a `NewRepairActivity`.
 */
public class NewRepairActivity$$ViewBinder<T extends NewRepairActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each listener subclass extends ButterKnife's `DebouncingOnClickListener`, which suppresses
     * rapid repeat clicks before calling `doClick`, so a double tap does not open two dialogs or
     * submit twice.
     */
    static class StartTimeClickListener extends DebouncingOnClickListener {
        /**
         * Strong reference to the activity, held for as long as the bound view keeps this
         * listener.
         */
        final NewRepairActivity target;

        StartTimeClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            // Passes the clicked view through so `chooseTime` can tell whether the start-time or
            // the end-time field was tapped, since both listeners call the same method.
            this.target.chooseTime(view);
        }
    }

    static class EndTimeClickListener extends DebouncingOnClickListener {
        final NewRepairActivity target;

        EndTimeClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            // Identical to the start-time forwarding. Only the view that arrives here differs,
            // which is the end-time field.
            this.target.chooseTime(view);
        }
    }

    static class ChooseProductClickListener extends DebouncingOnClickListener {
        final NewRepairActivity target;

        ChooseProductClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.showChooseProductDialog();
        }
    }

    static class ChooseProductTypeClickListener extends DebouncingOnClickListener {
        final NewRepairActivity target;

        ChooseProductTypeClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.showChooseProductTypeDialog();
        }
    }

    static class OptionalClickListener extends DebouncingOnClickListener {
        final NewRepairActivity target;

        OptionalClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.showOptional();
        }
    }

    static class AddProductClickListener extends DebouncingOnClickListener {
        final NewRepairActivity target;

        AddProductClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.addProduct();
        }
    }

    static class SubmitProductClickListener extends DebouncingOnClickListener {
        final NewRepairActivity target;

        SubmitProductClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            // Bound to the button with id `btn_next_step_0`, so the first step's "next" action is
            // `submitProduct`, not a method named after that step.
            this.target.submitProduct();
        }
    }

    static class NextStep1ClickListener extends DebouncingOnClickListener {
        final NewRepairActivity target;

        NextStep1ClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.nextStep1();
        }
    }

    static class ChooseBuyTimeClickListener extends DebouncingOnClickListener {
        final NewRepairActivity target;

        ChooseBuyTimeClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.chooseBuyTime();
        }
    }

    static class ChooseAddressClickListener extends DebouncingOnClickListener {
        final NewRepairActivity target;

        ChooseAddressClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            // The method name is spelled as the activity declares it, and the name string given to
            // the finder for this view repeats that spelling.
            this.target.chooseAddres();
        }
    }

    static class SubmitClickListener extends DebouncingOnClickListener {
        final NewRepairActivity target;

        SubmitClickListener(NewRepairActivity newRepairActivity) {
            this.target = newRepairActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.submitClick();
        }
    }

    /**
     * Runs the lookups in a fixed order. If a view is absent, the failure stops binding part-way,
     * leaving the views handled earlier already bound and the later ones without listeners.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // `findRequiredView` fails instead of returning null when the id is missing from the
        // source. The quoted method name is included in that failure's message to show which
        // binding needed the view.
        View view = (View) finder.findRequiredView(source, R.id.tv_start_time, "method 'chooseTime'");
        view.setOnClickListener(new StartTimeClickListener(target));
        // The same local variable is reused for each lookup because only `setOnClickListener`
        // needs the view, and no view is stored on the target.
        view = (View) finder.findRequiredView(source, R.id.tv_end_time, "method 'chooseTime'");
        view.setOnClickListener(new EndTimeClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.ll_choose_product, "method 'showChooseProductDialog'");
        view.setOnClickListener(new ChooseProductClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.ll_choose_product_type, "method 'showChooseProductTypeDialog'");
        view.setOnClickListener(new ChooseProductTypeClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.tv_optional, "method 'showOptional'");
        view.setOnClickListener(new OptionalClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.tv_add_product, "method 'addProduct'");
        view.setOnClickListener(new AddProductClickListener(target));
        // The ids and handlers do not line up by number: `btn_next_step_0` goes to
        // `submitProduct`, and only `btn_next_step_1` goes to `nextStep1`.
        view = (View) finder.findRequiredView(source, R.id.btn_next_step_0, "method 'submitProduct'");
        view.setOnClickListener(new SubmitProductClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.btn_next_step_1, "method 'nextStep1'");
        view.setOnClickListener(new NextStep1ClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.ll_choose_buy_time, "method 'chooseBuyTime'");
        view.setOnClickListener(new ChooseBuyTimeClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.ll_address, "method 'chooseAddres'");
        view.setOnClickListener(new ChooseAddressClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
        view.setOnClickListener(new SubmitClickListener(target));
    }

    /**
     * No view fields were assigned to the target in `bind`, so there is nothing to reset here. The
     * listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
    }
}
