package com.bridazo.test.main.function;

/**
 * The main page's central function: its views, its level and its animation.
 */
public final class MainFunctionGenerator {
    private MainFunctionGenerator() {
    }

    public interface Generator {
        /** Finds and sets up the function's views on the page. */
        void initViews();

        /** Shows the current level. */
        void refreshPercent();

        /** Animates to the current level. */
        void startAnimation();
    }
}
