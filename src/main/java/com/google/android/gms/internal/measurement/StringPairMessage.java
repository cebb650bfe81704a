/*
 * Lite message holding two strings. The private constructor means instances come only from
 * dynamicMethod or from DEFAULT_INSTANCE, which the static block registers for this class.
 */
package com.google.android.gms.internal.measurement;

public final class StringPairMessage extends LiteMessage<StringPairMessage, StringPairMessageBuilder> implements LiteMessageOrBuilder {
   static final StringPairMessage DEFAULT_INSTANCE = new StringPairMessage();
   private int bitField0;
   /**
    * Both strings start empty, so the getters on a fresh instance return empty strings rather than
    * null.
    */
   private String firstValue = "";
   private String secondValue = "";

   static {
      LiteMessage.registerDefaultInstance(StringPairMessage.class, DEFAULT_INSTANCE);
   }

   private StringPairMessage() {
   }

   @Override
   protected final Object dynamicMethod(int method, Object arg1, Object arg2) {
      // The switch works on method minus one. Codes 1, 3, 4, 5 and 6 return byte 1, message info,
      // a new message, a new builder and DEFAULT_INSTANCE in that order; 2 and any other code
      // return null. For example, method 5 lands on case 4 and yields a StringPairMessageBuilder.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new StringPairMessage();
         case 4:
            return new StringPairMessageBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   @Override
   public final ProtoMessage newBuilder() {
      return createBuilder();
   }

   public final String getSecondValue() {
      return this.secondValue;
   }

   public final String getFirstValue() {
      return this.firstValue;
   }
}
