package com.lorvono.boost.power.speed;

/**
 * Recommends the CPU cooler while the CPU is at 40 °C or more.
 */
public final class CpuShortcut extends FunctionRecommend {
    public CpuShortcut() {
        super("Cpu", CpuCoolerActivity.class, R.string.function_cpu_cooler);
    }

    @Override
    boolean isNeeded() {
        return CpuTemperature.getInstance().getTemperature() >= 40;
    }
}
