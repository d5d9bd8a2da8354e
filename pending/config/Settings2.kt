/*
 * Declares a code accessor whose companion forwards getCode to a settings object created once by
 * Platform.instance.createSettings().
 */
package config

import platform.Platform
import java.io.Serializable

abstract class Settings2 {
  
  companion object : Settings2(), Serializable {
    private val instance = Platform.instance.createSettings()

    override fun getCode(): Int {
      return instance.getCode()
    }
  }
  
  /**
   * Gets code.
   */
  abstract fun getCode(): Int
}
