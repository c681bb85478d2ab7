/*
 * Lazily created singleton that records the module name passed to the last done-page launch, and
 * whether a name has been set at all.
 */
package com.lorvono.boost.power.speed;

public class PromoteModuleHolder {
    private static PromoteModuleHolder instance;

    public static PromoteModuleHolder getInstance() {
        if (instance == null) {
            synchronized (PromoteModuleHolder.class) {
                if (instance == null) {
                    instance = new PromoteModuleHolder();
                }
            }
        }
        return instance;
    }

    public String moduleName = "";
    public boolean hasModule;

    private PromoteModuleHolder() {
    }

    public final void setModuleName(String moduleName) {
        // hasModule stays true once set, even if a later name is empty or null.
        hasModule = true;
        this.moduleName = moduleName;
    }
}
