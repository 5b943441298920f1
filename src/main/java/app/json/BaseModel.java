/*
 * An empty abstract base type; it declares no fields or methods.
 */
package app.json;

public abstract class BaseModel {
}
