package zyxd.fish.chat.data.bean;

/** A question-and-answer game message: the question and, once given, the answer. */
public class TLCFQuestionBean {
    public BodyBean body;

    /**
     * The question (of the kind funnyType, questionType), its icon, the options, the receiver's tip
     * (tipIcon) and, once given, the answer.
     */
    public static class BodyBean {
        public String question;
        public String answer;
        public String questionIcon;
        public String tipIcon;
        public String receiveUserTip;
        public java.util.List<String> answerOption;
        public int funnyType;
        public String questionType;
    }
}
