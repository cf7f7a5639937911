// Stand-in for the parent mod net.portalmod's IndicatorInfo: what a set of indicator positions holds.
package net.portalmod.common.sorted.antline.indicator;

public class IndicatorInfo {
    public final boolean hasIndicators;
    // True when every indicator found is ACTIVE (so also when there is none).
    public final boolean allIndicatorsActivated;

    public IndicatorInfo(boolean hasIndicators, boolean allIndicatorsActivated) {
        this.hasIndicators = hasIndicators;
        this.allIndicatorsActivated = allIndicatorsActivated;
    }
}
