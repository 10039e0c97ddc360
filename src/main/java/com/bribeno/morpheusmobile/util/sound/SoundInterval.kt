/*
 * Lists interval sounds, each with the lowercase soundName string it is known by.
 */
package com.bribeno.morpheusmobile.util.sound

enum class SoundInterval(val soundName: String) {
    Alarm("alarm"),
    Beep("beep"),
    Bell("bell"),
    BellX2("bellx2"),
    BellX5("bellx5"),
    Blip("blip"),
    Buzzer("buzzer"),
    BuzzerX2("buzzerx2"),
    Chime("chime"),
    Whistle("whistle"),
    WhistleX2("whistlex2");
}
