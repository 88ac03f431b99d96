/*
 * Describes one level as a fixed value: its number, the range of impact it covers, and the colour
 * values for its text, its progress bar and the next level. Every field is set once in the
 * constructor and is only read through getters.
 */
package com.brirovio.share.network.models;

import com.brirovio.share.R;

/**
 * One level of Constants.LEVELS_MAP: the amounts raised it spans, [minImpact, maxImpact), and the
 * colours its badge and progress bar take.
 */
public class Level {
    private final int level;
    private final double minImpact;
    private final double maxImpact;
    private final int levelTextColor;
    private final int levelProgressColor;
    private final int nextLevelColor;

    public Level(int level, double minImpact, double maxImpact, int levelTextColor, int levelProgressColor, int nextLevelColor) {
        this.level = level;
        this.minImpact = minImpact;
        this.maxImpact = maxImpact;
        this.levelTextColor = levelTextColor;
        this.levelProgressColor = levelProgressColor;
        this.nextLevelColor = nextLevelColor;
    }

    public int getLevel() { return level; }
    public double getMinImpact() { return minImpact; }
    public double getMaxImpact() { return maxImpact; }
    public int getLevelTextColor() { return levelTextColor; }
    public int getLevelProgressColor() { return levelProgressColor; }
    public int getNextLevelColor() { return nextLevelColor; }

    /** The rounded tag behind the level's name. */
    public int getLevelBg() {
        // Every level returns this same tag background, so levels differ only in their colours.
        return R.drawable.bg_level_tag;
    }
}
