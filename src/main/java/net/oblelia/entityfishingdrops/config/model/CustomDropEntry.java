/*
 * Holds one fishing drop rule as a plain mutable bean: which catch it reacts to, what item to
 * spawn and how many, the commands to run, the world conditions, and a bonus extra roll. Fields
 * stay null when a setting is absent, and the number getters supply defaults so callers can unbox
 * them without null checks. FishingDropProcessor reads every entry after each catch. Conditions
 * gate the whole entry, and the global command runs for any catch. The item, the extra drop and
 * the drop command follow only when catchId matches.
 */
package net.oblelia.entityfishingdrops.config.model;

import java.util.List;

/**
 * Represents a single custom drop entry configuration for fishing
 */
public class CustomDropEntry {

    /**
     * Compared by exact string equality with the caught item's registry key string; null or empty
     * lets the item part of the entry fire on any catch.
     */
    private String catchId;
    private String itemId;
    /**
     * Percent on a 0 to 100 scale: the processor skips the drop when Math.random() * 100 exceeds
     * it, so 25 passes about one catch in four and 100 or more passes every time.
     */
    private Float dropChance;

    // Item customization
    private Integer minAmount;
    private Integer maxAmount;
    /**
     * Parsed with TagParser on every drop; a parse error is logged and the item still drops, just
     * without these tags.
     */
    private String nbtData;

    // Global command
    private String command;
    private Float commandChance;
    /**
     * Seconds, counted per player and per command text; the last-run timestamps live in a static
     * map inside FishingDropProcessor.
     */
    private Integer commandCooldown;

    // Drop command (when specific item drops)
    private String dropCommand;
    private Float dropCommandChance;
    private Integer dropCommandCooldown;

    // Conditions
    private List<String> requiredBiomes;
    /**
     * Entries must equal the level's dimension key string exactly; a null or empty list allows
     * every dimension.
     */
    private List<String> requiredDimensions;
    private String requiredWeather; // "clear", "rain", "thunder"
    private String requiredTimeOfDay; // "day", "night"

    // Extra drops
    private Float extraDropChance;
    private Integer extraAmountMin;
    /**
     * Extra amounts follow the same range rule as the main amount: a maximum not above the minimum
     * yields exactly the minimum.
     */
    private Integer extraAmountMax;

    // Comment for documentation
    private String comment;

    // Getters and Setters. A number left out of the file reads as its neutral value: a chance as 100
    // (extraDropChance as 0), a cooldown as 0, a minimum as 1 and a maximum as its minimum.

    public String getCatchId() {
        return catchId;
    }

    public void setCatchId(String catchId) {
        this.catchId = catchId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Float getDropChance() {
        return dropChance == null ? 100f : dropChance;
    }

    public void setDropChance(Float dropChance) {
        this.dropChance = dropChance;
    }

    public Integer getMinAmount() {
        return minAmount == null ? 1 : minAmount;
    }

    public void setMinAmount(Integer minAmount) {
        this.minAmount = minAmount;
    }

    public Integer getMaxAmount() {
        // Chains to getMinAmount, so an entry with neither bound set drops exactly 1 item, and one
        // with only minAmount 4 drops exactly 4.
        return maxAmount == null ? getMinAmount() : maxAmount;
    }

    public void setMaxAmount(Integer maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getNbtData() {
        return nbtData;
    }

    public void setNbtData(String nbtData) {
        this.nbtData = nbtData;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public Float getCommandChance() {
        return commandChance == null ? 100f : commandChance;
    }

    public void setCommandChance(Float commandChance) {
        this.commandChance = commandChance;
    }

    public Integer getCommandCooldown() {
        return commandCooldown == null ? 0 : commandCooldown;
    }

    public void setCommandCooldown(Integer commandCooldown) {
        this.commandCooldown = commandCooldown;
    }

    public String getDropCommand() {
        return dropCommand;
    }

    public void setDropCommand(String dropCommand) {
        this.dropCommand = dropCommand;
    }

    public Float getDropCommandChance() {
        return dropCommandChance == null ? 100f : dropCommandChance;
    }

    public void setDropCommandChance(Float dropCommandChance) {
        this.dropCommandChance = dropCommandChance;
    }

    public Integer getDropCommandCooldown() {
        return dropCommandCooldown == null ? 0 : dropCommandCooldown;
    }

    public void setDropCommandCooldown(Integer dropCommandCooldown) {
        this.dropCommandCooldown = dropCommandCooldown;
    }

    public List<String> getRequiredBiomes() {
        return requiredBiomes;
    }

    public void setRequiredBiomes(List<String> requiredBiomes) {
        this.requiredBiomes = requiredBiomes;
    }

    public List<String> getRequiredDimensions() {
        return requiredDimensions;
    }

    public void setRequiredDimensions(List<String> requiredDimensions) {
        this.requiredDimensions = requiredDimensions;
    }

    public String getRequiredWeather() {
        return requiredWeather;
    }

    public void setRequiredWeather(String requiredWeather) {
        this.requiredWeather = requiredWeather;
    }

    public String getRequiredTimeOfDay() {
        return requiredTimeOfDay;
    }

    public void setRequiredTimeOfDay(String requiredTimeOfDay) {
        this.requiredTimeOfDay = requiredTimeOfDay;
    }

    public Float getExtraDropChance() {
        return extraDropChance == null ? 0f : extraDropChance;
    }

    public void setExtraDropChance(Float extraDropChance) {
        this.extraDropChance = extraDropChance;
    }

    public Integer getExtraAmountMin() {
        return extraAmountMin == null ? 1 : extraAmountMin;
    }

    public void setExtraAmountMin(Integer extraAmountMin) {
        this.extraAmountMin = extraAmountMin;
    }

    public Integer getExtraAmountMax() {
        return extraAmountMax == null ? getExtraAmountMin() : extraAmountMax;
    }

    public void setExtraAmountMax(Integer extraAmountMax) {
        this.extraAmountMax = extraAmountMax;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
