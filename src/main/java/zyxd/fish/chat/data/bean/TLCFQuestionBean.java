package zyxd.fish.chat.data.bean;

/** A question-and-answer game message: the question and, once given, the answer. */
public class TLCFQuestionBean {
    public Body body;

    public static class Body {
        public String question;
        public String answer;
    }
}
