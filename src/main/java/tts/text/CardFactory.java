package tts.text;

/**
 * <p>
 * CardItem 构建器
 * </p>
 */
public abstract class CardFactory {

  /**
   * 构建一个tts
   *
   * @param tts tts内容
   */
  public static Card createTts(final String tts) {
    // Text is passed through unchanged, including null.
    CardItem card = new CardItem();
    TtsText message = new TtsText();
    card.setContent(message);
    message.setTtsText(tts);
    return card;
  }


  /**
   * 构建一个带显示文本的卡片
   *
   * @param planName 显示文本
   * @param ttsText  tts
   */
  public static Card createPlan(final String planName, final String ttsText) {
    // Each call builds a new card and a new content object.
    CardItem card = new CardItem();
    PlanText plan = new PlanText();
    card.setContent(plan);
    plan.setTtsText(ttsText);
    plan.setDisplayText(planName);
    return card;
  }
}
