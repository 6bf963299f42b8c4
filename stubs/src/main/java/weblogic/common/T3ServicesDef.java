/*
 * Stand-in for WebLogic's weblogic.common.T3ServicesDef, the server services handed to a startup class;
 * the project's startup classes do not use any of them.
 */
package weblogic.common;

public interface T3ServicesDef {
}
