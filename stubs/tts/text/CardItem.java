// Stand-in for the Breeno voice assistant's card item (tts.text.CardItem): a card holding one text content.
package tts.text;

public class CardItem extends Card {
    private BaseText content;

    public void setContent(BaseText content) {
        this.content = content;
    }

    public BaseText getContent() {
        return content;
    }
}
