/*
 * Holds the same soundName values as SoundInterval, in the same order, under Chinese-named
 * constants.
 */
package com.bribeno.morpheusmobile.util.sound

enum class SoundIntervalChinese(val soundName: String) {
    闹铃("alarm"),
    哔("beep"),
    铃声("bell"),
    铃声X2("bellx2"),
    BellX5("bellx5"),
    闪烁("blip"),
    蜂鸣器("buzzer"),
    蜂鸣器X2("buzzerx2"),
    钟声("chime"),
    哨声("whistle"),
    哨声X2("whistlex2");
}
