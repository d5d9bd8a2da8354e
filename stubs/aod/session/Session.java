// Stand-in for the Breeno voice assistant's session (aod.session.Session): keeps the cards the app adds for the
// assistant to show.
package aod.session;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import tts.text.Card;

public class Session {
    public final Intent intent;
    public final List<Card> cards = new ArrayList<>();

    Session(Intent intent) {
        this.intent = intent;
    }

    public void addCard(int index, Card card) {
        cards.add(Math.min(index, cards.size()), card);
    }
}
