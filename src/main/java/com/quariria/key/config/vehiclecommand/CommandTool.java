package com.quariria.key.config.vehiclecommand;

public class CommandTool {
}
