// Stand-in for the Breeno voice assistant's card (tts.text.Card): what a session shows and speaks.
package tts.text;

public abstract class Card {
}
